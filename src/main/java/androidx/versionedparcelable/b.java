/*
 * Lays out fields in an Android Parcel as size-prefixed records and reads them back. Each field
 * begins with a size int and its id int. setOutputField writes a zero size as a placeholder, and
 * closeField later goes back and overwrites it with the real length. readField walks the records
 * from mOffset up to mEnd, using each stored size to jump to the next record until it finds the
 * requested id. Value reads and writes pass straight to the shared Parcel. Sub-parcels share the
 * same Parcel and caches but have their own bounds.
 */
package androidx.versionedparcelable;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

class b extends VersionedParcel {
    // End position of this parcel's data
    private final int mEnd;
    // Position of the next field to read
    private int mNextRead;
    // Backing parcel
    private final Parcel mParcel;
    // Start position of this parcel's data
    private final int mOffset;
    /**
     * Is extended by two spaces for each nested sub-parcel created by createSubParcel.
     */
    private final String mPrefix;

    // Start position of each written field, by field id
    private final SparseIntArray mPositionLookup = new SparseIntArray();
    // Id of the field being written
    private int mCurrentField = -1;

    // Id of the last field read
    private int mFieldId = -1;

    /**
     * Covers the parcel from its current position to its data size, with fresh empty method and
     * class caches.
     */
    b(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new androidx.collection.ArrayMap<String, Method>(),
                new androidx.collection.ArrayMap<String, Method>(),
                new androidx.collection.ArrayMap<String, Class>());
    }

    private b(Parcel parcel, int offset, int end, String prefix,
              androidx.collection.ArrayMap<String, Method> readCache, androidx.collection.ArrayMap<String, Method> writeCache,
              androidx.collection.ArrayMap<String, Class> parcelizerCache) {
        super(readCache, writeCache, parcelizerCache);
        mParcel = parcel;
        this.mOffset = offset;
        this.mEnd = end;
        // Reading starts at the first record header, at the start of this parcel's range.
        mNextRead = this.mOffset;
        this.mPrefix = prefix;
    }

    @Override
    protected VersionedParcel createSubParcel() {
        // The sub-parcel starts at the Parcel's current position. It ends at mNextRead, the end of
        // the record last located by readField. If no header has been read yet, mNextRead still
        // equals mOffset and the sub-parcel inherits mEnd instead. Example: a record of size 40
        // read at offset 0 leaves mNextRead at 40, so the sub-parcel ends at 40.
        int next = mNextRead;
        return new b(mParcel, mParcel.dataPosition(),
                next == mOffset ? mEnd : next, mPrefix + "  ", mReadCache, mWriteCache,
                mParcelizerCache);
    }

    @Override
    public void closeField() {
        // Does nothing while no field is open, because mCurrentField starts at -1.
        int outputFieldId = this.mCurrentField;
        if (outputFieldId >= 0) {
            // The stored size counts from the field's start, so it includes the 8-byte header.
            // Example: a field opened at position 100 and closed at 124 gets size 24, and a reader
            // adding 24 to 100 lands on the next record. The position is then restored so that
            // writing continues after the field.
            int offset = mPositionLookup.get(outputFieldId);
            int pos = mParcel.dataPosition();
            mParcel.setDataPosition(offset);
            mParcel.writeInt(pos - offset);
            mParcel.setDataPosition(pos);
        }
    }

    @Override
    public boolean readField(int fieldId) {
        // Checks the last header read before reading another one, so a field already found by an
        // earlier call is reported again without moving. Ids are compared as strings, so with ids
        // 10 and 9, "10" sorts before "9". After a header is consumed, the Parcel sits just past
        // the id, where the field's value begins.
        while (mNextRead < mEnd) {
            if (mFieldId == fieldId) {
                return true;
            } else if (String.valueOf(mFieldId).compareTo(String.valueOf(fieldId)) > 0) {
                // Fields are ordered by id compared as strings, so the requested one is not here.
                return false;
            }
            mParcel.setDataPosition(mNextRead);
            // The size includes the header, so adding it to mNextRead moves to the following
            // record's header.
            int size = mParcel.readInt();
            mFieldId = mParcel.readInt();
            mNextRead += size;
        }
        // Covers the last record in range, whose header was read on the final pass of the loop.
        return mFieldId == fieldId;
    }

    @Override
    public void setOutputField(int fieldId) {
        // Closes the previous field first, so its size is patched before the new field's header is
        // written at the current position.
        closeField();
        mCurrentField = fieldId;
        mPositionLookup.put(fieldId, mParcel.dataPosition());
        writeInt(0);
        writeInt(fieldId);
    }

    @Override
    public void writeByteArray(byte[] b) {
        // The explicit length, or -1 for null, lets readByteArray return null or size the array
        // before Parcel.readByteArray fills it.
        if (b != null) {
            mParcel.writeInt(b.length);
            mParcel.writeByteArray(b);
        } else {
            mParcel.writeInt(-1);
        }
    }

    @Override
    public void writeString(String s) {
        mParcel.writeString(s);
    }

    @Override
    public void writeInt(int i) {
        mParcel.writeInt(i);
    }

    @Override
    public void writeParcelable(Parcelable p) {
        mParcel.writeParcelable(p, 0);
    }

    @Override
    public void writeBoolean(boolean val) {
        // Stored as an int, and readBoolean treats any non-zero value as true.
        mParcel.writeInt(val ? 1 : 0);
    }

    @Override
    protected void writeCharSequence(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, mParcel, 0);
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        return mParcel.readParcelable(b.class.getClassLoader());
    }

    @Override
    public String readString() {
        return mParcel.readString();
    }

    @Override
    public int readInt() {
        return mParcel.readInt();
    }

    @Override
    public boolean readBoolean() {
        return mParcel.readInt() != 0;
    }

    @Override
    public byte[] readByteArray() {
        int length = mParcel.readInt();
        // A negative length is the -1 null marker written by writeByteArray.
        if (length < 0) {
            return null;
        }

        byte[] b = new byte[length];
        mParcel.readByteArray(b);
        return b;
    }

    @Override
    protected CharSequence readCharSequence() {
        // Reads the form that writeCharSequence writes with TextUtils.writeToParcel.
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(mParcel);
    }

    @Override
    public void writeByteArray(byte[] b, int offset, int len) {
        // Writes len rather than b.length, so the reader allocates only the slice from offset to
        // offset + len.
        if (b != null) {
            mParcel.writeInt(len);
            mParcel.writeByteArray(b, offset, len);
        } else {
            mParcel.writeInt(-1);
        }
    }

    @Override
    public void writeLong(long val) {
        mParcel.writeLong(val);
    }

    @Override
    public void writeFloat(float val) {
        mParcel.writeFloat(val);
    }

    @Override
    public void writeDouble(double val) {
        mParcel.writeDouble(val);
    }

    @Override
    public void writeStrongBinder(IBinder val) {
        mParcel.writeStrongBinder(val);
    }

    @Override
    public void writeStrongInterface(IInterface val) {
        mParcel.writeStrongInterface(val);
    }

    @Override
    public void writeBundle(Bundle val) {
        mParcel.writeBundle(val);
    }

    @Override
    public long readLong() {
        return mParcel.readLong();
    }

    @Override
    public float readFloat() {
        return mParcel.readFloat();
    }

    @Override
    public double readDouble() {
        return mParcel.readDouble();
    }

    @Override
    public IBinder readStrongBinder() {
        return mParcel.readStrongBinder();
    }

    @Override
    public Bundle readBundle() {
        return mParcel.readBundle(getClass().getClassLoader());
    }
}
