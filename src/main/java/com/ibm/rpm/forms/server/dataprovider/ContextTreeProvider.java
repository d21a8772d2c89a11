/*
 * Builds a context tree for a form: it gathers request arguments from the static parameters, asks
 * RPMFormsAPI to load the tree, then copies the result under a new RPM-ELEMENTS root and returns
 * that document wrapped in a DOMXPath. Instance lookup is not supported and returns null.
 */
package com.ibm.rpm.forms.server.dataprovider;

import com.ibm.rpm.forms.server.container.RPMResource;
import com.ibm.rpm.forms.server.dataAccess.RPMFormsAPI;
import com.ibm.rpm.forms.server.exception.ProcessingException;
import com.ibm.rpm.forms.util.DOMXPath;
import com.ibm.rpm.forms.util.RestUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class ContextTreeProvider extends AbstractDataProvider
{
    public ContextTreeProvider()
    {
    }

    public ContextTreeProvider(RPMResource resource)
    {
        super(resource);
    }

    public DOMXPath getData(Map staticParameters, ArrayList primaryKeys)
        throws ProcessingException
    {
        DOMXPath result = null;
        // Arguments are prepared first because the tree call needs the session ID plus the layout
        // and context defaults filled in by prepareArgs.
        HashMap args = prepareArgs(staticParameters);
        DOMXPath rpmTree = RPMFormsAPI.makeLoadTreeCall(args);
        Document d = RestUtils.createNewDocument();
        Node appendNode = d.createElement("RPM-ELEMENTS");
        d.appendChild(appendNode);
        int level = 0;
        // Walks the loaded result from /ResultSet/RPMTree, starting at depth 0, and appends what
        // it builds under the RPM-ELEMENTS root.
        RPMFormsAPI.buildContextTree(rpmTree,appendNode,"/ResultSet/RPMTree",level);
        result = new DOMXPath(d);
        return result;
    }

    private HashMap prepareArgs(Map staticParameters)
    {
        HashMap args = new HashMap();
        String sessionID = getSessionID();
        String view = (String)staticParameters.get("view");
        String layout = (String)staticParameters.get("layoutName");
        // A missing layoutName falls back to Default Layout and a missing ctx falls back to c,
        // while view is passed through even when it is null.
        if(layout == null)
        {
            layout ="Default Layout";
        }
        String ctx = (String)staticParameters.get("ctx");
        if(ctx == null)
        {
            ctx = "c";
        }
        args.put("sessionId",sessionID);
        args.put("view",view);
        args.put("layoutName",layout);
        args.put("ctx",ctx);
        args.put("format","xml");
        args.put("showMy","true");
        return args;
    }

    public HashMap getInstances(Map sharedParameters, ArrayList primaryKeys)
        throws ProcessingException
    {
        return null;
    }
}
