/*
 * Consumer whose kind code picks how a value is applied to the target: kind 0 passes a versioned
 * record's version to it, any other kind copies one cursor row into its fields.
 */
package app.core.common.shared.support.util;

import android.database.Cursor;

import com.google.firebase.Timestamp;

public final class TargetConsumer implements ResultConsumer {

    public final Object target;
    public final int kind;

    public TargetConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch(this.kind){
            case 0:
                VersionedRecord versionedRecord = (VersionedRecord)value;
                ((com.google.firebase.firestore.local.b.d)target).a(versionedRecord.version);
                break;
            default:
                // The cursor must sit on a row with at least five columns: two ints, a seconds
                // long and a nanosecond int combined into a Timestamp, and a final long.
                Cursor cursor = (Cursor)value;
                com.google.firebase.firestore.local.o targetData = (com.google.firebase.firestore.local.o)target;
                targetData.c = cursor.getInt(0);
                targetData.d = cursor.getInt(1);
                targetData.e = new TimestampValue(new Timestamp(cursor.getLong(2), cursor.getInt(3)));
                targetData.f = cursor.getLong(4);
        }
    }
}
