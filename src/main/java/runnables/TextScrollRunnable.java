package runnables;

import android.widget.TextView;

/**
 * Posted by the video info dialog: case 1 starts the marquee of the name and path texts, which
 * scroll only while selected.
 */
public final class TextScrollRunnable implements Runnable {
    public final TextView first;
    public final int kind;
    public final TextView second;

    public TextScrollRunnable(TextView first, int kind, TextView second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                this.first.setSelected(true);
                this.second.setSelected(true);
                return;
        }
    }
}
