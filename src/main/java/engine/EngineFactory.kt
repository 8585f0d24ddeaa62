/*
 * Builds an engine from a vendor code. Each known code maps to a class name that is loaded by
 * reflection, created through its public no-argument constructor and initialised with the given
 * configuration before it is returned. A missing class or an unknown code ends in
 * IllegalArgumentException.
 */
package engine

import com.alvivel.aoc.engine.EngineConfiguration
import com.alvivel.aoc.engine.common.EngineType

object EngineFactory {
    /**
     * The class needs a public no-argument constructor, and a class that isn't an EngineObject
     * fails the cast with ClassCastException.
     */
    private fun newEngineInstance(className: String): EngineObject {
        return Class.forName(className).getConstructor().newInstance() as EngineObject
    }
    fun createEngine(vendorCode: String, configuration: EngineConfiguration): EngineObject {
        return when (vendorCode) {
            EngineType.AGORA.code -> {
                try {
                    newEngineInstance("com.alvivel.aoc.engine.agora.AgoraEngine").apply {
                        init(configuration)
                    }
                } catch (e: ClassNotFoundException) {
                    throw IllegalArgumentException("not contain agora engine")
                }
            }



            EngineType.ZEGO.code -> {
                try {
                    newEngineInstance("com.alvivel.aoc.engine.zego.ZegoEngine").apply {
                        init(configuration)
                    }
                } catch (e: ClassNotFoundException) {
                    throw IllegalArgumentException("not contain zego engine")
                }
            }
            else -> {
                throw IllegalArgumentException("not support this vendor")
            }
        }
    }
}
