/*
 * Declares a single-method callback interface that implementers supply onShowAdComplete for.
 */
package io.sad.monster.callback

interface OnShowAdCompleteListener2 {
    /**
     * Takes no arguments and returns nothing, so it carries no result data.
     */
    fun onShowAdComplete()

}
