/*
 * Drives LocationViewModel against the test server and checks the order of statuses its LiveData
 * reports. The helper builds a Repository by hand from NetModule's provider methods for a given
 * base URL. It then posts one TrackLocation update and collects statuses until two have arrived. A
 * success must carry the server's saved message, while a refused update or a stopped server must
 * give ERROR after LOADING.
 */
package com.zalsavel.institutescrm.Location;

import static org.junit.Assert.assertEquals;

import com.zalsavel.institutescrm.RequestDAO.LocationUpdateRequestDAO;
import com.zalsavel.institutescrm.ResponseDAO.login.Repository;
import com.zalsavel.institutescrm.ServerTestCase;
import com.zalsavel.institutescrm.Utils.Status;
import com.zalsavel.institutescrm.web.NetModule;
import com.zalsavel.institutescrm.web.NetModule_ProvideGsonFactory;
import com.zalsavel.institutescrm.web.NetModule_ProvideOkHttpClientFactory;
import com.zalsavel.institutescrm.web.NetModule_ProvideRetrofitFactory;
import com.zalsavel.institutescrm.web.NetModule_ProvideRxAdapterFactory;
import com.zalsavel.institutescrm.web.NetModule_ProvideWebAPIFactory;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class LocationViewModelTest extends ServerTestCase {

    /**
     * Returns the statuses in arrival order: LOADING first, then the outcome. waitFor fails the
     * test if two statuses do not arrive within its ten-second limit.
     */
    private List<Status> post(String url, String lat) {
        NetModule module = new NetModule(url);
        Repository repository = new Repository(NetModule_ProvideWebAPIFactory.proxyProvideWebAPI(module,
                NetModule_ProvideRetrofitFactory.proxyProvideRetrofit(module, NetModule_ProvideGsonFactory.proxyProvideGson(module),
                        NetModule_ProvideOkHttpClientFactory.proxyProvideOkHttpClient(module),
                        NetModule_ProvideRxAdapterFactory.proxyProvideRxAdapter(module))));
        LocationViewModel viewModel = new LocationViewModel(repository);
        List<Status> states = new ArrayList<>();
        List<LocationApiResponse> answers = new ArrayList<>();
        viewModel.LocationResponse().observeForever(response -> {
            states.add(response.getStatus());
            answers.add(response);
        });
        LocationUpdateRequestDAO position = new LocationUpdateRequestDAO();
        position.setAssignedUserId("19x1");
        position.setTracktype("Location Update");
        position.setLat(lat);
        // An empty lat also empties longi, so that request carries no position at all; any other
        // lat is paired with the fixed longitude.
        position.setLongi(lat.isEmpty() ? "" : "11.5");
        viewModel.hittpLocationApi("TrackLocation", "1", position);
        waitFor(() -> states.size() == 2);
        // The message check runs only on success, so the same helper also serves the error cases.
        if (states.get(1) == Status.SUCCESS) {
            assertEquals("Location Update saved", answers.get(1).getData().getSuccess());
        }
        return states;
    }

    @Test
    public void postsThePositionThroughTheAppsWebApi() {
        assertEquals(List.of(Status.LOADING, Status.SUCCESS), post(server.url(), "48.1"));
    }

    @Test
    public void refusedOrUnreachableEndsInError() {
        // An empty position sent to a live server must be refused. The same address is then reused
        // after the server stops, so the second call cannot connect.
        assertEquals(List.of(Status.LOADING, Status.ERROR), post(server.url(), ""));
        String url = server.url();
        server.stop();
        assertEquals(List.of(Status.LOADING, Status.ERROR), post(url, "48.1"));
    }
}
