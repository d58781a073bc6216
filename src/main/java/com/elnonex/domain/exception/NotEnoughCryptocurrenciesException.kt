/*
 * Signals that a sell, edit or deletion would leave a negative coin holding.
 */
package com.elnonex.domain.exception

class NotEnoughCryptocurrenciesException(): Exception()
