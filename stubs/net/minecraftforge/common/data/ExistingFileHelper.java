// Stand-in for Forge's helper that checks generated files against existing resources.
package net.minecraftforge.common.data;

public class ExistingFileHelper {
}
