package ua.com.wl.utils

enum class DatesComparison { BEFORE, AFTER, EQUALS, ERROR }
