package app.core.common.shared.support.util

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's activities.
 */
abstract class BaseActivity2 : AppCompatActivity()
