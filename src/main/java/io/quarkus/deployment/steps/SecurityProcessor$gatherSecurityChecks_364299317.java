/*
 * Creates security check objects through a SecurityCheckRecorder, stores each one in the
 * StartupContext under its own key, and then maps interceptor methods to those checks on a shared
 * builder. The order matters: all checks and the builder are stored first, every addMethod call
 * reads the builder and its check back from the context, and create is called once at the end,
 * after all eight entries are added. Each entry names a class, a method and the method's parameter
 * type names.
 */
package io.quarkus.deployment.steps;

public class SecurityProcessor$gatherSecurityChecks_364299317 implements io.quarkus.runtime.StartupTask {
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("SecurityProcessor.gatherSecurityChecks");
        // Slots 0 through 10 are used below, so the array must hold 11 entries.
        deploy_0(context, new Object[11]);
    }
    @SuppressWarnings("unchecked")

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] stepRecords) {
        // Each rolesAllowed call gets its own one-element array, kept in slot 1 or slot 2.
        stepRecords[1] = new String[] {
                ""
        };
        stepRecords[0] = new io.quarkus.security.runtime.SecurityCheckRecorder();
        // The results of the recorder calls are kept in the context rather than in the scratch
        // array, so later lines fetch them by key and cast them back.
        context.putValue("proxykey73", ((io.quarkus.security.runtime.SecurityCheckRecorder) stepRecords[0]).rolesAllowed((java.lang.String[]) stepRecords[1]));
        stepRecords[2] = new String[] {
                ""
        };
        context.putValue("proxykey74", ((io.quarkus.security.runtime.SecurityCheckRecorder) stepRecords[0]).rolesAllowed((java.lang.String[]) stepRecords[2]));
        // rolesAllowed, permitAll, authenticated and denyAll are each called twice, and each
        // result goes under its own key; for every interceptor, one result of the pair goes to its
        // <init> entry and the other to its intercept entry.
        context.putValue("proxykey75", ((io.quarkus.security.runtime.SecurityCheckRecorder) stepRecords[0]).permitAll());
        context.putValue("proxykey76", ((io.quarkus.security.runtime.SecurityCheckRecorder) stepRecords[0]).permitAll());
        context.putValue("proxykey77", ((io.quarkus.security.runtime.SecurityCheckRecorder) stepRecords[0]).authenticated());
        context.putValue("proxykey78", ((io.quarkus.security.runtime.SecurityCheckRecorder) stepRecords[0]).authenticated());
        context.putValue("proxykey79", ((io.quarkus.security.runtime.SecurityCheckRecorder) stepRecords[0]).denyAll());
        context.putValue("proxykey80", ((io.quarkus.security.runtime.SecurityCheckRecorder) stepRecords[0]).denyAll());
        // The builder must be stored before the addMethod calls, because each of them reads it
        // back from the context under this key.
        context.putValue("proxykey82", ((io.quarkus.security.runtime.SecurityCheckRecorder) stepRecords[0]).newBuilder());
        // An empty parameter-type array marks a no-argument <init> entry; the intercept entries
        // use a one-element array naming InvocationContext instead.
        stepRecords[3] = new String[0];
        ((io.quarkus.security.runtime.SecurityCheckRecorder) stepRecords[0]).addMethod((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey82"), "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "<init>", (java.lang.String[]) stepRecords[3], (io.quarkus.security.runtime.interceptor.check.SecurityCheck) context.getValue("proxykey79"));
        stepRecords[4] = new String[] {
                "javax.interceptor.InvocationContext"
        };
        ((io.quarkus.security.runtime.SecurityCheckRecorder) stepRecords[0]).addMethod((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey82"), "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "intercept", (java.lang.String[]) stepRecords[4], (io.quarkus.security.runtime.interceptor.check.SecurityCheck) context.getValue("proxykey78"));
        stepRecords[5] = new String[] {
                "javax.interceptor.InvocationContext"
        };
        ((io.quarkus.security.runtime.SecurityCheckRecorder) stepRecords[0]).addMethod((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey82"), "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "intercept", (java.lang.String[]) stepRecords[5], (io.quarkus.security.runtime.interceptor.check.SecurityCheck) context.getValue("proxykey76"));
        stepRecords[6] = new String[] {
                "javax.interceptor.InvocationContext"
        };
        ((io.quarkus.security.runtime.SecurityCheckRecorder) stepRecords[0]).addMethod((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey82"), "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "intercept", (java.lang.String[]) stepRecords[6], (io.quarkus.security.runtime.interceptor.check.SecurityCheck) context.getValue("proxykey80"));
        stepRecords[7] = new String[0];
        ((io.quarkus.security.runtime.SecurityCheckRecorder) stepRecords[0]).addMethod((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey82"), "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "<init>", (java.lang.String[]) stepRecords[7], (io.quarkus.security.runtime.interceptor.check.SecurityCheck) context.getValue("proxykey77"));
        stepRecords[8] = new String[0];
        ((io.quarkus.security.runtime.SecurityCheckRecorder) stepRecords[0]).addMethod((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey82"), "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "<init>", (java.lang.String[]) stepRecords[8], (io.quarkus.security.runtime.interceptor.check.SecurityCheck) context.getValue("proxykey75"));
        stepRecords[9] = new String[] {
                "javax.interceptor.InvocationContext"
        };
        ((io.quarkus.security.runtime.SecurityCheckRecorder) stepRecords[0]).addMethod((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey82"), "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "intercept", (java.lang.String[]) stepRecords[9], (io.quarkus.security.runtime.interceptor.check.SecurityCheck) context.getValue("proxykey74"));
        // This is the last of the eight addMethod calls; create on the next line receives the same
        // builder only after all entries are in.
        stepRecords[10] = new String[0];
        ((io.quarkus.security.runtime.SecurityCheckRecorder) stepRecords[0]).addMethod((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey82"), "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "<init>", (java.lang.String[]) stepRecords[10], (io.quarkus.security.runtime.interceptor.check.SecurityCheck) context.getValue("proxykey73"));
        ((io.quarkus.security.runtime.SecurityCheckRecorder) stepRecords[0]).create((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey82"));
    }
}
