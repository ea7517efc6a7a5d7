/*
 * Posts an email to "/send_mail_v2.php" and reports whether the server accepted it. Before the
 * exchange, the Email is wrapped and serialised to JSON with Jackson, then sent as the "json"
 * extra parameter along with "out" set to "json". The reply is parsed into an
 * EmailResponseWrapper, and its ok flag is the result.
 */
package fr.evviro.lacentrale.service.request.network;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import fr.evviro.common.core.announce.Email;
import fr.evviro.common.core.announce.EmailResponseWrapper;
import fr.evviro.common.core.announce.EmailWrapper;
import fr.evviro.common.core.json.parser.JsonParser;
import fr.evviro.common.service.request.UrlBuilder;
import fr.evviro.common.service.request.network.NetworkPostRequest;

import java.io.InputStream;

public class SendMessageRequest extends NetworkPostRequest<Boolean> {

    private static final String RESOURCE_URL = "/send_mail_v2.php";
    private Email mEmail;

    public SendMessageRequest(Context context, Email email) {
        super(context, RESOURCE_URL);
        mEmail = email;
    }

    @Override
    protected Boolean onResponseReceived(InputStream dataInputStream) throws Exception {
        return JsonParser.parseJson(dataInputStream, EmailResponseWrapper.class).getResponse().isOk();
    }

    @Override
    protected void beforeDataDownloaded() throws Exception {
        ObjectMapper objectMapper = new ObjectMapper();
        String jsonContent = objectMapper.writeValueAsString(new EmailWrapper(mEmail));
        // These parameters carry the whole message, so the URL needs no query parameters of its
        // own.
        addExtraParameters("out", "json");
        addExtraParameters("json", jsonContent);
    }

    @Override
    protected void buildUrl(UrlBuilder urlBuilder) {

    }
}
