package d0;

/** Stand-in for ChildHelper's Bucket (renamed b_2): one bit per child index, set for hidden children. */
public final class b_2 {
    public long a;

    public boolean d(int index) {
        return (a & (1L << index)) != 0;
    }

    // Drops the bit of index; the bits of later children move down one place.
    public void f(int index) {
        long below = a & ((1L << index) - 1);
        a = below | ((a >>> (index + 1)) << index);
    }
}
