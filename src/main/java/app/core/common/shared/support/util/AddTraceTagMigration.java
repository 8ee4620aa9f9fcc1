package app.core.common.shared.support.util;

public final class AddTraceTagMigration extends DatabaseMigration {
    public AddTraceTagMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(DatabaseConnection connection) {
        // Existing rows get NULL in the new nullable column.
        connection.execSQL("ALTER TABLE `WorkSpec` ADD COLUMN `trace_tag` TEXT DEFAULT NULL");
    }
}
