package galritix;

/**
 * A listener that a consume flow holds (pay settings, the code box); its implementations hold
 * their owner only and nothing calls back through it.
 */
public interface ConsumeFlowListener {
}
