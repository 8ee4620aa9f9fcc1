package app.core.common.shared.support.util

/** Where the country change was found: the reverse-geocoded address of the user's location. */
class CountryChangeInfo(val address: String?)
