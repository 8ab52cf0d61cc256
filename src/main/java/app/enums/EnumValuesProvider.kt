/*
 * Exposes a held enum array as a no-argument function returning it.
 */
package app.enums

class EnumValuesProvider(val values: Array<Enum<*>>) : Function0<Array<Enum<*>>> {
    override fun invoke(): Array<Enum<*>> = values
}
