/*
 * Bridges an AsyncExecutor result to an OnlineDAO.EngineKeyTask. A String result is stored as the
 * outer DAO's engineKey before onComplete fires, and errors pass straight through.
 */
package ir.almelix.mpapp.dataproviders;

import ir.almelix.mpapp.libraries.AsyncExecutor;

public final class ListenerAdapter implements AsyncExecutor.ResultCallback {

    public final OnlineDAO.EngineKeyTask listener;

    public ListenerAdapter(OnlineDAO.EngineKeyTask listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(Object o) {
        String encrypted = (String) o;
        listener.outer.engineKey = encrypted;
        listener.callback.onComplete();
    }

    @Override
    public void onError(String error) {
        listener.callback.onError(error);

    }
}
