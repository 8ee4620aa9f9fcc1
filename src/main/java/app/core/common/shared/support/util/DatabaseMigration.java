package app.core.common.shared.support.util;

import kotlin.jvm.JvmField;

/**
 * Defines a migration between database versions.
 */
public abstract class DatabaseMigration {

  /**
   * The start version
   */
  @JvmField
  public final int startVersion;

  /**
   * The end version
   */
  @JvmField
  public final int endVersion;

  /**
   * Creates a new migration between [startVersion] and [endVersion].
   *
   * @param startVersion The start version
   * @param endVersion The end version
   */
  public DatabaseMigration(int startVersion, int endVersion) {
    // Versions are stored as given. Their order and range are not checked here.
    this.startVersion = startVersion;
    this.endVersion = endVersion;
  }

  /**
   * Applies this migration to the given database.
   *
   * @param database The database.
   */
  public abstract void migrate(DatabaseConnection database);
}
