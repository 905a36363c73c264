/*
 * Resets the video type in AdCore; posted after a video closes.
 */
package app.ads.mediation;

class ShowVideoTask implements Runnable {
    final DefaultAdListener outer;

    ShowVideoTask(DefaultAdListener outer) {
        this.outer = outer;
    }

    public void run() {
        AdCore.resetType("video");
    }
}
