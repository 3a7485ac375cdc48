/*
 * Runs the app's interactors against the loopback server that the rule starts for each test.
 * Signing in means requesting an SMS code and then signing in with the code the server reports for
 * that phone. The signIn() helper repeats that sequence for the later tests. The tests cover token
 * expiry and renewal, how a refusal and a stopped server surface as results, paged offers, and the
 * pre-order counter.
 */
package ua.com.wl.dlp.domain.interactors.impl

import app.data.api.LoyaltyApi
import app.domain.interactors.CartInteractor
import app.domain.interactors.OffersInteractor
import app.mapping.defaultPagingConfig
import app.shared.core.data.domain.params.cache.CachePreferenceFilter
import domain.interactor.AuthPreferences
import kotlinx.coroutines.runBlocking
import lib.app.core.data.domain.interactors.AuthInteractor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ServerRule
import testing.get
import testing.items
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.exceptions.api.ApiErrorType
import ua.com.wl.dlp.domain.exceptions.api.ApiException
import ua.com.wl.dlp.domain.interactors.OffersSource
import app.mapping.apiErrorType

@RunWith(RobolectricTestRunner::class)
class ServerInteractorsTest {
    @get:Rule
    val stand = ServerRule()

    private val phone = "+380501234567"

    private fun signIn() = runBlocking {
        get<AuthPreferences>().requestSmsCode(phone)
        get<AuthPreferences>().signIn(phone, stand.server.smsCode(phone))
    }

    @Test
    fun signsInWithTheSmsCodeAndRenewsAnExpiredToken() = runBlocking {
        assertEquals(true, get<AuthPreferences>().requestSmsCode(phone).data)
        assertTrue(get<AuthPreferences>().signIn(phone, stand.server.smsCode(phone)) is Result.Success)
        assertTrue(get<AuthInteractor>().signIn() is Result.Success)

        // With a negative lifetime, the token this refresh obtains is already expired, so the next
        // call fails with the server's expiry code.
        stand.server.tokenLifetimeMillis = -1
        get<AuthInteractor>().refreshToken()
        val expired = get<AuthInteractor>().signIn()
        assertEquals("ERROR_JWT_EXPIRED", (expired as Result.Failure).throwable.message)
        stand.server.tokenLifetimeMillis = 60_000
        // Restoring a positive lifetime lets a second refresh recover without another SMS sign-in.
        assertTrue(get<AuthInteractor>().refreshToken() is Result.Success)
        assertTrue(get<AuthInteractor>().signIn() is Result.Success)
    }

    @Test
    fun refusalsAndLostConnectionsAreTheAppsErrors() = runBlocking {
        get<AuthPreferences>().requestSmsCode(phone)
        val wrong = get<AuthPreferences>().signIn(phone, "wrong")
        // A refusal comes back as Result.Failure, with the server's error code as its message.
        assertEquals("ERROR_WRONG_SMS_CODE", (wrong as Result.Failure).throwable.message)

        // Once the server is stopped, requests cannot connect. That surfaces as Result.Error
        // wrapping an ApiException whose cause maps to a network-connection error.
        stand.server.stop()
        val lost = get<AuthPreferences>().requestSmsCode(phone)
        val error = (lost as Result.Error).throwable as ApiException
        assertEquals(ApiErrorType.NETWORK_CONNECTION, apiErrorType(error.cause))
    }

    @Test
    fun offersOfARubricComePageByPage() {
        signIn()
        // items() collects only what the first pages deliver, so the list holds just those offers,
        // in order.
        val offers = get<OffersInteractor>().fetchOffers(OffersSource.SHOP, 1, null, 2, 1, CachePreferenceFilter(), defaultPagingConfig()).items()
        assertEquals(listOf("Nachos", "Pretzel"), offers.map { it.name })
    }

    @Test
    fun preOrderCounterGoesUpAndDownOnTheServer() = runBlocking {
        signIn()
        val cart = get<CartInteractor>()
        cart.incrementPreOrderCounter(1, 1, null)
        cart.incrementPreOrderCounter(1, 1, null)
        // Two increments and one decrement leave a quantity of one on the server, and the
        // pre-order total read back is 70.
        cart.decrementPreOrderCounter(1, 1, null)
        val preOrder = get<LoyaltyApi>().preOrder(1)
        assertEquals(1f, preOrder.offers.single { it.id == 1 }.quantity)
        assertEquals(70f, preOrder.price)
    }
}
