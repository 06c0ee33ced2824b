/*
 * Starts the HTTP server at startup through VertxHttpRecorder.startServer. The call receives the
 * Vert.x supplier, the shutdown context, the build-time and runtime HTTP configuration, an
 * IO-thread supplier from "proxykey25" and a one-entry WebSocket sub-protocol list holding
 * "graphql-ws". Any Throwable from the call is rethrown unchanged through rethrow.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket_2064782366 implements StartupTask
{      
      @Override
      public void deploy(StartupContext context)
      {
         context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
         deploy_0(context, new Object[5]);
      }
      
      public void deploy_0(StartupContext context, Object[] out)
      {
         try
         {
            out[1] = Config.HttpBuildTimeConfig;
            out[2] = Config.HttpConfiguration;
            // A capacity of 1 fits the single sub-protocol added next.
            out[3] = new ArrayList<>(1);
            Object subProtocols = out[3];
            ((Collection)subProtocols).add("graphql-ws");
            out[4] = subProtocols;
            out[0] = new VertxHttpRecorder();
            Object vertxSupplier = context.getValue("proxykey52");
            // The shutdown context is stored under its class name rather than under a proxykey.
            Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
            Object buildTimeConfig = out[1];
            Object httpConfig = out[2];
            LaunchMode launchMode = LaunchMode.NORMAL;
            // These are fixed flags: startVirtual is false, startSocket is true and, below,
            // auxiliaryApplication is false.
            Boolean startVirtual = false;
            Boolean startSocket = true;
            Object ioThreads = context.getValue("proxykey25");
            Object subProtocolList = out[4];
            Boolean auxiliaryApplication = false;
            ((VertxHttpRecorder)out[0]).startServer(((Supplier)vertxSupplier), ((ShutdownContext)shutdownContext), ((HttpBuildTimeConfig)buildTimeConfig), ((HttpConfiguration)httpConfig), launchMode, startVirtual, startSocket, ((Supplier)ioThreads), ((List)subProtocolList), auxiliaryApplication);
         }
         catch(Throwable throwable) 
         {
            throw rethrow(throwable);
         }
      }
      
      /**
       * At the call site T is inferred as RuntimeException, so a checked exception escapes
       * deploy_0 without being wrapped or declared.
       */
      @SuppressWarnings("unchecked") 
      private static <T extends Throwable> RuntimeException rethrow(final Throwable throwable) throws T 
      {
         // The cast to T is erased, so it never fails and the original throwable is thrown as is.
         // The RuntimeException return type only lets callers write throw rethrow(...).
         throw (T) throwable; 
      }
}
