/*
 * Room migration between the versions given to the constructor that adds a non-null integer
 * stop_reason column to WorkSpec; existing rows take the column's default value.
 */
package app.core.common.shared.support.util;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AddStopReasonMigration
    extends Migration {

    @Override
    public final void migrate(SupportSQLiteDatabase connection) {
        connection.execSQL("ALTER TABLE `WorkSpec` ADD COLUMN `stop_reason` INTEGER NOT NULL DEFAULT -256");
    }

    public AddStopReasonMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
