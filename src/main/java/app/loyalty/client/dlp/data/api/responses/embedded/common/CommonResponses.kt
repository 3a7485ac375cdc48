/*
 * Holds a nullable start and end pair and a non-null latitude and longitude point.
 */
package app.loyalty.client.dlp.data.api.responses.embedded.common

class DatesRangeResponse(val start: String?, val end: String?)

class LocationResponse(val latitude: Double, val longitude: Double)
