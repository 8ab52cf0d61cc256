package app.sequence;

import com.google.android.gms.internal.cast.c2_2;

/**
 * Adds no members; all behaviour comes from the superclass.
 */
public class SequenceHolder extends c2_2 {
}
