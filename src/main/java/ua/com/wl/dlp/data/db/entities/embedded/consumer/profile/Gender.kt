/*
 * The consumer's gender; BalanceItem holds it as a nullable field.
 */
package ua.com.wl.dlp.data.db.entities.embedded.consumer.profile

enum class Gender { MALE, FEMALE }
