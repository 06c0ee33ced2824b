/*
 * Builds four arguments at startup, passes them to createContext on a new QuteRecorder, and stores
 * the result in the StartupContext under "proxykey103" so other startup tasks can read it. deploy
 * sets the step name and then runs deploy_0. deploy_0 fills a scratch Object array slot by slot:
 * three lists and one map are built first, and only then is the recorder created and called.
 */
package io.quarkus.deployment.steps;

public class QuteProcessor$initialize_2124382597 implements io.quarkus.runtime.StartupTask {
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("QuteProcessor.initialize");
        // The length of 11 covers slots 0 through 10, the highest index deploy_0 writes; adding a
        // slot means raising this size, or the write throws ArrayIndexOutOfBoundsException.
        deploy_0(context, new Object[11]);
    }
    @SuppressWarnings("unchecked")

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] stepRecords) {
        // The initial capacity of 17 equals the number of resolver class names added below, so the
        // list never grows while it is filled.
        stepRecords[1] = new java.util.ArrayList(17);
        ((java.util.Collection) stepRecords[1]).add("io.quarkus.qute.runtime.extensions.NumberTemplateExtensions_Extension_ValueResolver_mod_bd066910099671b808afec3771a44518fddd2bc9");
        ((java.util.Collection) stepRecords[1]).add("io.quarkus.qute.runtime.extensions.CollectionTemplateExtensions_Extension_ValueResolver_getByIndex_657afe9a25009c92a9bdafe71a002284cc5c15d2");
        ((java.util.Collection) stepRecords[1]).add("io.quarkus.qute.runtime.extensions.TimeTemplateExtensions_Namespace_Extension_ValueResolver_714eea0f4c980736bde0065fe73f573487f08e3a_5");
        ((java.util.Collection) stepRecords[1]).add("io.quarkus.qute.runtime.extensions.CollectionTemplateExtensions_Extension_ValueResolver_get_61a55da54cd4263e9dff1c28f2ed031026e30ccf");
        ((java.util.Collection) stepRecords[1]).add("io.quarkus.qute.runtime.extensions.MapTemplateExtensions_Extension_ValueResolver_containsKey_c312eb3fc6948f9b67e43528a7682ca853ccafa2");
        ((java.util.Collection) stepRecords[1]).add("io.quarkus.qute.runtime.extensions.ConfigTemplateExtensions_Namespace_Extension_ValueResolver_dfba7aade0868074c2861c98e2a9a92f3178a51b_6");
        ((java.util.Collection) stepRecords[1]).add("io.quarkus.qute.runtime.extensions.StringTemplateExtensions_Namespace_Extension_ValueResolver_3442496b96dd01591a8cd44b1eec1368ab728aba_2");
        ((java.util.Collection) stepRecords[1]).add("io.quarkus.qute.runtime.extensions.MapTemplateExtensions_Extension_ValueResolver_map_2916869ff3e33525b6b33460e43bcf5d56e2e69c");
        ((java.util.Collection) stepRecords[1]).add("io.quarkus.qute.runtime.extensions.TimeTemplateExtensions_Extension_ValueResolver_format_20fff29d757fefef0946b2d3432680c31e8cb1e1");
        ((java.util.Collection) stepRecords[1]).add("io.quarkus.qute.runtime.extensions.CollectionTemplateExtensions_Extension_ValueResolver_reversed_c79dcd7e0c0c2e87acbcdb6425088ca1593854ca");
        ((java.util.Collection) stepRecords[1]).add("io.quarkus.qute.runtime.extensions.ConfigTemplateExtensions_Namespace_Extension_ValueResolver_dfba7aade0868074c2861c98e2a9a92f3178a51b_5");
        ((java.util.Collection) stepRecords[1]).add("io.quarkus.qute.runtime.extensions.StringTemplateExtensions_Extension_ValueResolver_fmtInstance_0e0c8527d491c736ae8021d28078331a20315a36");
        ((java.util.Collection) stepRecords[1]).add("io.quarkus.qute.runtime.extensions.StringTemplateExtensions_Extension_ValueResolver_fmtInstance_6f657fb2a556a9885d398f282d9ed1dab1b37921");
        ((java.util.Collection) stepRecords[1]).add("io.quarkus.qute.runtime.extensions.TimeTemplateExtensions_Extension_ValueResolver_format_751439945e2ab1b1668ce644124b107cc3b9867b");
        ((java.util.Collection) stepRecords[1]).add("io.quarkus.qute.runtime.extensions.TimeTemplateExtensions_Extension_ValueResolver_format_9d2fa65ff1dc33288b60815fc775a809a8f911d2");
        ((java.util.Collection) stepRecords[1]).add("io.quarkus.qute.runtime.extensions.StringTemplateExtensions_Namespace_Extension_ValueResolver_3442496b96dd01591a8cd44b1eec1368ab728aba_3");
        ((java.util.Collection) stepRecords[1]).add("io.quarkus.qute.runtime.extensions.MapTemplateExtensions_Extension_ValueResolver_get_bc0571c57a00283edd7750dce31b35b7894dab35");
        // Slot 2 holds the same list object as slot 1, only cast to List, so both slots see the
        // same 17 entries.
        stepRecords[2] = (java.util.List) stepRecords[1];
        stepRecords[3] = new java.util.ArrayList(1);
        ((java.util.Collection) stepRecords[3]).add("kogito-cache-default.xml");
        stepRecords[4] = (java.util.List) stepRecords[3];
        // An empty list that is passed as the third createContext argument.
        stepRecords[5] = new java.util.ArrayList();stepRecords[6] = (java.util.List) stepRecords[5];
        // The map is created here and gets exactly one entry below, keyed by the file name without
        // its extension.
        stepRecords[9] = new java.util.HashMap();
        // This list is separate from the one in slot 3 even though it holds the same file name, so
        // a change to one does not show in the other.
        stepRecords[7] = new java.util.ArrayList(1);
        ((java.util.Collection) stepRecords[7]).add("kogito-cache-default.xml");
        stepRecords[8] = (java.util.List) stepRecords[7];
        ((java.util.Map) stepRecords[9]).put("kogito-cache-default", (java.util.List) stepRecords[8]);
        stepRecords[10] = (java.util.Map) stepRecords[9];
        // The recorder is created last, once all four arguments are ready; createContext takes
        // them in this order: names list, single-file list, empty list, map.
        stepRecords[0] = new io.quarkus.qute.runtime.QuteRecorder();
        context.putValue("proxykey103", ((io.quarkus.qute.runtime.QuteRecorder) stepRecords[0]).createContext((java.util.List) stepRecords[2], (java.util.List) stepRecords[4], (java.util.List) stepRecords[6], (java.util.Map) stepRecords[10]));
    }
}
