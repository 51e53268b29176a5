package app.ixsaria.domain

import app.ixsaria.domain.repositories.PhonakPreference
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/** In-memory preference; unset until a value is given. */
class FakePreference<T>(initial: T, private var isSet: Boolean = true) : PhonakPreference<T> {
    private val state = MutableStateFlow(initial)
    override val valueFlow: Flow<T> = state
    override fun isValueSet(): Flow<Boolean> = state.map { isSet }
    override suspend fun setValue(value: T) { isSet = true; state.value = value }
    override suspend fun remove() { isSet = false }
}

/**
 * Implements an interface with only the members a test names, by property or function name; a
 * function answer is called with the arguments. Any other call fails the test.
 */
inline fun <reified T : Any> fake(vararg answers: Pair<String, Any?>): T {
    val byName = answers.toMap()
    return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
        val name = method.name
        val key = when {
            name in byName -> name
            name.startsWith("get") -> name.removePrefix("get").replaceFirstChar { it.lowercase() }
            else -> name
        }
        when {
            name == "toString" -> "fake ${T::class.simpleName}"
            name == "hashCode" -> System.identityHashCode(proxy)
            name == "equals" -> proxy === args?.get(0)
            key !in byName -> throw AssertionError("unexpected call ${T::class.simpleName}.$name")
            else -> when (val answer = byName[key]) {
                is Function1<*, *> -> (answer as (Array<Any?>) -> Any?)(args ?: emptyArray())
                else -> answer
            }
        }
    } as T
}
