/*
 * Holds two integers, key info and parameters as a four-element sequence. One constructor takes
 * the parts directly, the other reads elements 0 to 3 of a sequence, and f() writes them back in
 * the same order. Reading and writing must therefore keep matching positions.
 */
package app.core.common.shared.support.util;

public final class TaggedKeyInfo extends f1 {

    public final int major;
    public final int minor;
    public final el2 keyInfo;
    public final id parameters;

    public TaggedKeyInfo(int major, int minor, el2 keyInfo, id parameters) {
        this.major = major;
        this.minor = minor;
        // keyInfo is rebuilt from the given value's a() rather than stored as passed.
        this.keyInfo = new el2(keyInfo.a());
        this.parameters = parameters;
    }

    public TaggedKeyInfo(o1 sequence) {
        this.major = ((c1) sequence.w(0)).w();
        this.minor = ((c1) sequence.w(1)).w();
        this.keyInfo = new el2(((i1) sequence.w(2)).a);
        this.parameters = id.l(sequence.w(3));
    }

    @Override
    public final l1 f() {
        u0 v = new u0();
        v.a(new c1(this.major));
        v.a(new c1(this.minor));
        v.a(new fa1(this.keyInfo.a(), 0));
        v.a(this.parameters);
        return new ja1(v);
    }
}
