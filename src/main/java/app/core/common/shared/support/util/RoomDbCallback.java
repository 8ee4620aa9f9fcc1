/*
 * A Room database callback that overrides nothing, so every hook keeps RoomDatabase.Callback's
 * inherited behaviour.
 */
package app.core.common.shared.support.util;

import androidx.room.RoomDatabase;

public final class RoomDbCallback extends RoomDatabase.Callback {
}
