/*
 * Pairs an exchange name with a map of string keys to string lists.
 */
package com.elnonex.core.model.portfolio

class Exchange(val name: String, val coinPairs: Map<String, List<String>>)
