package es.voghdev.pdfviewpager.library.remote;

/**
 * Stand-in for the pdfviewpager library's download contract, which the registry doesn't serve:
 * the listener a remote PDF download reports to, on the main thread.
 */
public interface DownloadFile {

    interface Listener {
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }
}
