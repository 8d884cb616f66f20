package androidx.versionedparcelable;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

/**
 * Reads and writes versioned fields in a Parcel. Each field is an int total size, then an int id,
 * then the payload. The size counts the 8-byte header.
 */
class b extends VersionedParcel {
    // End position of this parcel's data
    private final int g;
    // Position of the next field to read
    private int j;
    // Backing parcel
    private final Parcel e;
    // Start position of this parcel's data
    private final int f;
    private final String h;

    // Start position of each written field, by field id
    private final SparseIntArray d = new SparseIntArray();
    // Id of the field being written
    private int i = -1;

    // Id of the last field read
    private int k = -1;

    /**
     * Covers the parcel from its current position up to its data size, with fresh caches.
     */
    b(Parcel p) {
        this(p, p.dataPosition(), p.dataSize(), "", new androidx.collection.ArrayMap<String, Method>(),
                new androidx.collection.ArrayMap<String, Method>(),
                new androidx.collection.ArrayMap<String, Class>());
    }

    private b(Parcel p, int offset, int end, String prefix,
              androidx.collection.ArrayMap<String, Method> r, androidx.collection.ArrayMap<String, Method> w,
              androidx.collection.ArrayMap<String, Class> f) {
        super(r, w, f);
        e = p;
        this.f = offset;
        this.g = end;
        j = this.f;
        this.h = prefix;
    }

    /**
     * Starts at the current position. It ends at the next field header, or at this parcel's end if
     * no field was read yet. Caches are shared with the child.
     */
    @Override
    protected VersionedParcel createSubParcel() {
        int next = j;
        return new b(e, e.dataPosition(),
                next == f ? g : next, h + "  ", mReadCache, mWriteCache,
                mParcelizerCache);
    }

    /**
     * Back-patches the size placeholder of the open field, then restores the position. Example:
     * the field starts at 100 and the position is now 120, so 20 is written at 100.
     */
    @Override
    public void closeField() {
        int outputFieldId = this.i;
        if (outputFieldId >= 0) {
            int offset = d.get(outputFieldId);
            int pos = e.dataPosition();
            e.setDataPosition(offset);
            e.writeInt(pos - offset);
            e.setDataPosition(pos);
        }
    }

    @Override
    public boolean readField(int fieldId) {
        while (j < g) {
            if (k == fieldId) {
                return true;
            } else if (String.valueOf(k).compareTo(String.valueOf(fieldId)) > 0) {
                // Fields are ordered by id compared as strings, so the requested one is not here.
                return false;
            }
            e.setDataPosition(j);
            int size = e.readInt();
            k = e.readInt();
            // Size includes the header, so this lands on the next field's header.
            j += size;
        }
        return k == fieldId;
    }

    @Override
    public void setOutputField(int fieldId) {
        // The previous field must be closed first, or its size stays 0.
        closeField();
        i = fieldId;
        // The offset is taken before the placeholder is written, so closeField patches the
        // placeholder itself.
        d.put(fieldId, e.dataPosition());
        writeInt(0);
        writeInt(fieldId);
    }

    @Override
    public void writeByteArray(byte[] b) {
        if (b != null) {
            e.writeInt(b.length);
            e.writeByteArray(b);
        } else {
            // -1 marks null, so null and an empty array stay distinct.
            e.writeInt(-1);
        }
    }

    @Override
    public void writeString(String s) {
        e.writeString(s);
    }

    @Override
    public void writeInt(int i) {
        e.writeInt(i);
    }

    @Override
    public void writeParcelable(Parcelable p) {
        e.writeParcelable(p, 0);
    }

    @Override
    public void writeBoolean(boolean val) {
        e.writeInt(val ? 1 : 0);
    }

    @Override
    protected void writeCharSequence(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, e, 0);
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        return e.readParcelable(b.class.getClassLoader());
    }

    @Override
    public String readString() {
        return e.readString();
    }

    @Override
    public int readInt() {
        return e.readInt();
    }

    @Override
    public boolean readBoolean() {
        // Any nonzero value reads as true.
        return e.readInt() != 0;
    }

    @Override
    public byte[] readByteArray() {
        int length = e.readInt();
        if (length < 0) {
            return null;
        }

        byte[] b = new byte[length];
        e.readByteArray(b);
        return b;
    }

    @Override
    protected CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(e);
    }

    @Override
    public void writeByteArray(byte[] b, int offset, int len) {
        if (b != null) {
            e.writeInt(len);
            e.writeByteArray(b, offset, len);
        } else {
            e.writeInt(-1);
        }
    }

    @Override
    public void writeLong(long val) {
        e.writeLong(val);
    }

    @Override
    public void writeFloat(float val) {
        e.writeFloat(val);
    }

    @Override
    public void writeDouble(double val) {
        e.writeDouble(val);
    }

    @Override
    public void writeStrongBinder(IBinder val) {
        e.writeStrongBinder(val);
    }

    @Override
    public void writeStrongInterface(IInterface val) {
        e.writeStrongInterface(val);
    }

    @Override
    public void writeBundle(Bundle val) {
        e.writeBundle(val);
    }

    @Override
    public long readLong() {
        return e.readLong();
    }

    @Override
    public float readFloat() {
        return e.readFloat();
    }

    @Override
    public double readDouble() {
        return e.readDouble();
    }

    @Override
    public IBinder readStrongBinder() {
        return e.readStrongBinder();
    }

    @Override
    public Bundle readBundle() {
        return e.readBundle(getClass().getClassLoader());
    }
}
