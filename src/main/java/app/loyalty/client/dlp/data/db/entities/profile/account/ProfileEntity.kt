/*
 * The profile's reference id, which may be null.
 */
package app.loyalty.client.dlp.data.db.entities.profile.account

data class ProfileEntity(val referenceId: Int?)
