// Stand-in for Iron's Spellbooks' curio item base: an item that Curios can wear.
package io.redspace.ironsspellbooks.item.curios;

import net.minecraft.world.item.Item;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public abstract class CurioBaseItem extends Item implements ICurioItem {
    public CurioBaseItem(Item.Properties properties) {
        super(properties);
    }
}
