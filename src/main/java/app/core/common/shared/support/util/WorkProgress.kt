package app.core.common.shared.support.util

import androidx.work.Data

class WorkProgress constructor(
    val workSpecId: String,
    val progress: Data
)
