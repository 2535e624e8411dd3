// Stand-in for Minecraft's Vec3.
package net.minecraft.world.phys;

public class Vec3 {
    public static final Vec3 ZERO = new Vec3(0, 0, 0);
    public final double x, y, z;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3 add(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }
    public Vec3 subtract(Vec3 other) { return add(-other.x, -other.y, -other.z); }
    public Vec3 scale(double factor) { return new Vec3(x * factor, y * factor, z * factor); }
    public double distanceTo(Vec3 other) { return Math.hypot(Math.hypot(x - other.x, y - other.y), z - other.z); }

    /** The unit vector, or ZERO for a length under 1.0E-5. */
    public Vec3 normalize() {
        double length = distanceTo(ZERO);
        return length < 1.0E-5 ? ZERO : scale(1.0 / length);
    }

    /**
     * Rounds to two decimals; Minecraft prints full doubles.
     */
    @Override
    public String toString() { return String.format("(%.2f, %.2f, %.2f)", x, y, z); }
}
