/*
 * Adds nothing to Sequences, so its static helpers are also reachable through this subclass.
 */
package app.sequence;

public class SequenceHolder extends Sequences {
}
