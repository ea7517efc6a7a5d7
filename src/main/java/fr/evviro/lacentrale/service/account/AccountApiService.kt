/*
 * Declares the Retrofit endpoints for account operations: creating an account, exchanging
 * credentials, a refresh token or nothing for a token, and requesting a password reset. Each call
 * posts a JSON body with the same two fixed headers and returns an RxJava 1 type that runs only
 * once subscribed.
 */
package fr.evviro.lacentrale.service.account

import fr.evviro.lacentrale.service.account.request.CreateAccountBody
import fr.evviro.lacentrale.service.account.request.ResetPasswordBody
import fr.evviro.lacentrale.service.account.request.TokenRequestBody
import fr.evviro.lacentrale.service.account.response.TokenResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

import rx.Completable
import rx.Single

interface AccountApiService {
    @POST("v2/internautes")
    @Headers("Content-Type: application/json", "x-client-source: classified:android:lcpab")
    fun createAccount(@Body createAccountBody: CreateAccountBody): Single<Response<TokenResponse>>

    @POST("v2/authenticate/internaute")
    @Headers("Content-Type: application/json", "x-client-source: classified:android:lcpab")
    fun getToken(@Body tokenBody: TokenRequestBody): Single<TokenResponse>

    @POST("v2/password/reset")
    @Headers("Content-Type: application/json", "x-client-source: classified:android:lcpab")
    fun resetPassword(@Body resetPasswordBody: ResetPasswordBody): Completable
}
