// Stand-in for CraftBukkit 1.7.2's relocated copy of commons-io's ByteArrayOutputStream; Java's does its work.
package net.minecraft.util.org.apache.commons.io.output;

public class ByteArrayOutputStream extends java.io.ByteArrayOutputStream {
}
