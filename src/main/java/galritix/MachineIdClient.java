/*
 * Singleton that fetches a machine id synchronously. initWithFlag must run before getUniqueId,
 * because it creates the client that execute uses. execute stamps each request with
 * ServerClock.now() and checks AuthSession. When the user is logged in, it logs the request and
 * passes the session token; otherwise it sends the request without one.
 */
package galritix;

import android.os.Handler;
import android.os.Looper;

import com.taobao.api.ApiException;
import com.taobao.api.TaobaoRequest;
import com.taobao.api.TaobaoResponse;
import com.taobao.api.internal.util.a_2;
import com.taobao.api.request.DeActivityMachineidGetRequest;
import com.taobao.api.response.DeActivityMachineidGetResponse;

import java.util.Map;

public class MachineIdClient {
	private com.taobao.api.e client;
	private static MachineIdClient instance;
	private Handler handler;
	private MachineIdClient(){
		
	}
	public static synchronized MachineIdClient getInstance(){
		if(instance == null){
			instance = new MachineIdClient();
		}
		return instance;
	}
	private <T extends TaobaoResponse> T execute(TaobaoRequest<T> request) throws ApiException {
		// The timestamp comes from ServerClock rather than the device clock and is set before
		// either send path.
		request.setTimestamp(ServerClock.now());
		AuthSession authSession = AuthSession.getInstance();
		T result = null;
		if (authSession.isLoggedIn()) {
			String sessionToken = authSession.getSessionToken();
			logRequest(request);
			result = client.a(request, sessionToken);
		} else {
			result = client.a(request);
		}
		return result;
	}
	
	private <T extends TaobaoResponse> void logRequest(TaobaoRequest<T> request) {
		Map<String, String> params = request.getTextParams();
		StringBuilder builder = new StringBuilder(request.getApiMethodName() + ": ");
		// Builds "method: k=v, k=v" and removes the trailing ", ". For example, params {a=1, b=2}
		// give "name: a=1, b=2". Empty params leave just "name: ".
		if (!params.isEmpty()) {
			for (String key : params.keySet()) {
				builder.append(key).append("=").append(params.get(key)).append(", ");
			}
			builder.setLength(builder.length() - 2);
		}
		a_2.b("TopServiceAccessor", builder.toString());
	}
	
	public void init(String url, String appId, String appSecret) {
		this.initWithFlag(url, appId, appSecret, true);
	}

	public void initWithFlag(String url, String appId, String appSecret, boolean ignore) {
		client = new com.taobao.api.b(url, appId, appSecret);
		try {
			handler = new Handler(Looper.getMainLooper());
		} catch (Exception ex) {
			a_2.d(ex.toString());
		}
	}
	/**
	 * Blocks the calling thread until the request finishes. On ApiException it prints the stack
	 * trace and returns null.
	 */
	public DeActivityMachineidGetResponse getUniqueId() {
		a_2.c("TopServiceAccessor", "getUniqueIdSync");
		DeActivityMachineidGetRequest req = new DeActivityMachineidGetRequest();
		DeActivityMachineidGetResponse response = null;
		try {
			response = this.execute(req);
			a_2.c("TopServiceAccessor", "getUniqueIdSync result: " + response.getBody());
		} catch (ApiException e) {
			e.printStackTrace();
		}
		return response;
	}
}
