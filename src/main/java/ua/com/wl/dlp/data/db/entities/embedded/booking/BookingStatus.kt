/*
 * A booking's status, from new through confirmed or rejected to visited.
 */
package ua.com.wl.dlp.data.db.entities.embedded.booking

enum class BookingStatus { NEW, CONFIRMED, REJECTED, REJECTED_BY_CONSUMER, VISITED }
