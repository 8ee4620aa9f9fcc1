/*
 * Room schema migration between the two versions given to the constructor: it adds a nullable text
 * column trace_tag to the WorkSpec table, so every existing row reads NULL there.
 */
package app.core.common.shared.support.util;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AddTraceTagMigration extends Migration {
    public AddTraceTagMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase connection) {
        connection.execSQL("ALTER TABLE `WorkSpec` ADD COLUMN `trace_tag` TEXT DEFAULT NULL");
    }
}
