/*
 * Wraps a failed account-creation response's status and body into one exception.
 */
package fr.evviro.lacentrale.service.account.exception

class CreateAccountException(val status: Int, body: String) : Exception(
    "error $status : $body"
)
