package com.torlevex.api.db.entity.others

/**
 * A product constraint as the menu sends it; stored as JSON by DbConverters.
 */
class Constraint
