package app.core.common.shared.support.util;

public final class AddStopReasonMigration
    extends DatabaseMigration {

    @Override
    public final void migrate(DatabaseConnection connection) {
        // A NOT NULL column added to a table that has rows needs a default, so every existing
        // WorkSpec row gets -256.
        connection.execSQL("ALTER TABLE `WorkSpec` ADD COLUMN `stop_reason` INTEGER NOT NULL DEFAULT -256");
    }

    public AddStopReasonMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
