package ua.com.wl.presentation.screens.establishments.map

import app.establishments.map.MapFragment

/** The shops map, as its markers observer reaches it. */
class MapFragmentHolder(@JvmField val fragment: MapFragment)
