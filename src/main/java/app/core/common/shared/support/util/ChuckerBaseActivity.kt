/*
 * Builds a Room database for the Chucker library and stores a repository and a collector built on
 * it in ChuckerHolder, the first time any subclass is created.
 */
package app.core.common.shared.support.util

import android.content.Context
import android.os.Bundle
import androidx.room.Room
import com.chuckerteam.chucker.internal.data.room.ChuckerDatabase

abstract class ChuckerBaseActivity : BaseActivity2() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context: Context = applicationContext

        // Setup runs when either holder field is still null, and is skipped once both are set, so
        // later activities reuse the same database.
        if (ChuckerHolder.repository == null ||
            ChuckerHolder.collector == null
        ) {

            context.getDatabasePath("chuck.db").delete()

            val builder = Room.databaseBuilder(
                context,
                ChuckerDatabase::class.java,
                "chucker.db"
            )

            builder.c()

            val db = builder.build()

            ChuckerHolder.repository =
                com.chuckerteam.chucker.internal.data.repository.a(db)

            ChuckerHolder.collector =
                CollectorRepository(db)
        }
    }
}
