package com.torlevex.api.db.entity.menu

/**
 * Order types a product is served for (dine-in, delivery, takeaway, drive-thru, carhop): 1 when
 * served.
 */
class ProductServices {
    var din: Int = 0
    var del: Int = 0
    var tak: Int = 0
    var driveThru: Int = 0
    var carHop: Int = 0
}
