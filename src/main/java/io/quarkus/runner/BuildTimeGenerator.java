/*
 * Indexes a fixed list of classes with Jandex and runs the ArC bean processor over that index,
 * adding synthetic beans for values that startup tasks provide. It then indexes the Qute extension
 * classes and writes a resolver class for their methods. The synthetic beans rely on two things:
 * the type names here must match the supplierMap keys that the SyntheticBeansProcessor tasks put,
 * and the Config class must have a static field named after each Qute config root.
 */
package io.quarkus.runner;

import io.quarkus.arc.processor.BeanArchives;
import io.quarkus.arc.processor.BeanProcessor;
import io.quarkus.arc.processor.BeanRegistrar;
import io.quarkus.arc.processor.ResourceOutput;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.gizmo.FieldDescriptor;
import io.quarkus.gizmo.MethodCreator;
import io.quarkus.gizmo.MethodDescriptor;
import io.quarkus.gizmo.ResultHandle;
import io.quarkus.qute.TemplateExtension;
import io.quarkus.qute.generator.ExtensionMethodGenerator;
import org.jboss.jandex.AnnotationInstance;
import org.jboss.jandex.AnnotationValue;
import org.jboss.jandex.ClassInfo;
import org.jboss.jandex.DotName;
import org.jboss.jandex.Index;
import org.jboss.jandex.Indexer;
import org.jboss.jandex.MethodInfo;
import org.jboss.jandex.Type;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.inject.Singleton;

/**
 * Runs at build time (Maven's process-classes phase) and writes into the class output folder given
 * as its argument what the program needs besides its own sources: the CDI bean classes, from the
 * ArC processor over the classes listed below, and the Qute value resolvers of quarkus-qute's
 * template extensions.
 */
public class BuildTimeGenerator {
    /** The bean and qualifier classes that the handlers look up, and those that they inject. */
    private static final String[] BEANS = {
            "io.smallrye.health.SmallRyeHealthReporter",
            "io.smallrye.health.AsyncHealthCheckFactory",
            "io.smallrye.health.registry.LivenessHealthRegistry",
            "io.smallrye.health.registry.ReadinessHealthRegistry",
            "org.eclipse.microprofile.health.Liveness",
            "org.eclipse.microprofile.health.Readiness",
            "io.smallrye.health.api.Wellness",
            "io.smallrye.health.api.Startness",
            "io.smallrye.health.api.HealthGroup",
            "io.smallrye.metrics.MetricsRequestHandler",
            "io.smallrye.metrics.MetricRegistries",
            "io.quarkus.vertx.http.runtime.CurrentVertxRequest",
            "io.quarkus.vertx.http.runtime.RouterProducer",
            "io.quarkus.vertx.http.runtime.security.HttpAuthenticator",
            "io.quarkus.vertx.http.runtime.security.HttpAuthorizer",
            "io.quarkus.security.spi.runtime.AuthorizationController",
            "io.quarkus.security.runtime.SecurityIdentityAssociation",
            "io.quarkus.security.runtime.IdentityProviderManagerCreator",
            "io.smallrye.config.inject.ConfigProducer",
            "org.eclipse.microprofile.config.inject.ConfigProperty",
            "io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationProvider",
            "io.quarkus.qute.runtime.EngineProducer",
            "io.quarkus.qute.runtime.TemplateProducer",
            "io.quarkus.qute.runtime.ContentTypes",
            "io.quarkus.jackson.runtime.ObjectMapperProducer",
            "org.kie.kogito.index.vertx.ReactiveGraphqlRouterProducer",
    };
    /**
     * Classpath folder of the Qute extension classes; each name in generateValueResolvers is
     * appended to it together with TemplateExtensions.class.
     */
    private static final String EXTENSIONS = "io/quarkus/qute/runtime/extensions/";

    public static void main(String[] args) throws Exception {
        // args[0] must be the class output folder; with no argument this throws
        // ArrayIndexOutOfBoundsException.
        File output = new File(args[0]);
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        Indexer indexer = new Indexer();
        for (String bean : BEANS) {
            // Turns a class name into its resource path, e.g. io.smallrye.metrics.MetricRegistries
            // becomes io/smallrye/metrics/MetricRegistries.class.
            index(indexer, classLoader, bean.replace('.', '/') + ".class");
        }
        Index index = indexer.complete();
        // The same index serves as both the bean archive and the application index. Unused bean
        // removal is off, so each bean found stays even if nothing in the index injects it, and
        // unproxyable classes are left unchanged.
        BeanProcessor.builder()
                .setBeanArchiveIndex(BeanArchives.buildBeanArchiveIndex(classLoader, new HashMap<>(), index))
                .setApplicationIndex(index)
                .setRemoveUnusedBeans(false)
                .setTransformUnproxyableClasses(false)
                .addBeanRegistrar(BuildTimeGenerator::registerSyntheticBeans)
                .setOutput(resource -> resource.writeTo(resource.getType() == ResourceOutput.Resource.Type.SERVICE_PROVIDER
                        ? new File(output, "META-INF/services") : output))
                .build().process();
        generateValueResolvers(classLoader, output);
    }

    /**
     * The values that the startup tasks hand on to CDI: the Qute context, the Jackson config and the
     * managed executor from ArcRecorder's supplier map, and the Qute config roots from the Config class.
     */
    private static void registerSyntheticBeans(BeanRegistrar.RegistrationContext context) {
        // These three values reach CDI as Supplier objects in ArcRecorder.supplierMap, keyed by
        // type name.
        String[] suppliers = { "io.quarkus.qute.runtime.QuteRecorder$QuteContext", "io.quarkus.jackson.runtime.JacksonConfigSupport",
                "org.eclipse.microprofile.context.ManagedExecutor" };
        for (String type : suppliers) {
            // The generated creator reads the static supplierMap, looks up the type name and calls
            // get on the result. The bean is therefore made from whatever supplier a startup task
            // put there, and a missing key makes get fail with a NullPointerException.
            registerSyntheticBean(context, type, method -> method.invokeInterfaceMethod(
                    MethodDescriptor.ofMethod(Supplier.class, "get", Object.class),
                    method.invokeInterfaceMethod(MethodDescriptor.ofMethod(Map.class, "get", Object.class, Object.class),
                            method.readStaticField(FieldDescriptor.of(ArcRecorder.class, "supplierMap", Map.class)),
                            method.load(type))));
        }
        // Reads a static field of the Config class named after the simple class name, e.g.
        // io.quarkus.qute.runtime.QuteConfig reads Config.QuteConfig.
        for (String type : new String[] { "io.quarkus.qute.runtime.QuteConfig", "io.quarkus.qute.runtime.QuteRuntimeConfig" }) {
            registerSyntheticBean(context, type, method -> method.readStaticField(FieldDescriptor.of(
                    "io.quarkus.runtime.generated.Config", type.substring(type.lastIndexOf('.') + 1), type)));
        }
    }

    private static void registerSyntheticBean(BeanRegistrar.RegistrationContext context, String type,
            Function<MethodCreator, ResultHandle> value) {
        DotName name = DotName.createSimple(type);
        // Each synthetic bean is an unremovable singleton whose only bean type is that class.
        context.configure(name).types(Type.create(name, Type.Kind.CLASS)).scope(Singleton.class).unremovable()
                .creator(method -> method.returnValue(value.apply(method))).done();
    }

    /**
     * One value resolver for each template extension method of quarkus-qute, and one namespace
     * resolver for each namespace and priority.
     */
    private static void generateValueResolvers(ClassLoader classLoader, File output) throws IOException {
        Indexer indexer = new Indexer();
        // For example, String gives
        // io/quarkus/qute/runtime/extensions/StringTemplateExtensions.class.
        for (String name : new String[] { "Collection", "Config", "Map", "Number", "String", "Time" }) {
            index(indexer, classLoader, EXTENSIONS + name + "TemplateExtensions.class");
        }
        Index index = indexer.complete();
        // Each emitted class is written as a .class file under its internal name, with its parent
        // folders created first. An I/O error is rethrown unchecked so that it can leave the
        // lambda.
        ExtensionMethodGenerator generator = new ExtensionMethodGenerator(index, (name, data) -> {
            File file = new File(output, name + ".class");
            file.getParentFile().mkdirs();
            try {
                Files.write(file.toPath(), data);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        for (ClassInfo extensions : index.getKnownClasses()) {
            // Methods with a namespace are grouped by namespace and priority. The TreeMap
            // generates the groups in sorted key order, and the LinkedHashMap keeps the methods of
            // a group in the order they were met.
            Map<String, Map<MethodInfo, AnnotationInstance>> namespaces = new TreeMap<>();
            for (MethodInfo method : extensions.methods()) {
                // A method's own annotation wins; otherwise the class annotation covers the
                // method.
                AnnotationInstance extension = method.annotation(ExtensionMethodGenerator.TEMPLATE_EXTENSION);
                if (extension == null) {
                    extension = extensions.classAnnotation(ExtensionMethodGenerator.TEMPLATE_EXTENSION);
                }
                // Only non-private static methods that return a value qualify, e.g. a static void
                // method is skipped.
                if (extension == null || !Modifier.isStatic(method.flags()) || Modifier.isPrivate(method.flags())
                        || method.returnType().kind() == Type.Kind.VOID) {
                    continue;
                }
                String namespace = value(extension, ExtensionMethodGenerator.NAMESPACE, null);
                AnnotationValue priorityValue = extension.value(ExtensionMethodGenerator.PRIORITY);
                int priority = priorityValue == null ? TemplateExtension.DEFAULT_PRIORITY : priorityValue.asInt();
                if (namespace == null) {
                    // Without a namespace, the method gets its own value resolver, matched by
                    // matchName (its own name by default) and an optional matchRegex.
                    generator.generate(method, value(extension, ExtensionMethodGenerator.MATCH_NAME, method.name()),
                            value(extension, ExtensionMethodGenerator.MATCH_REGEX, null), priority);
                } else {
                    // The key joins namespace and priority, e.g. namespace str with priority 5
                    // gives str:5. Methods that share both values go into one namespace resolver.
                    namespaces.computeIfAbsent(namespace + ":" + priority, key -> new LinkedHashMap<>()).put(method, extension);
                }
            }
            for (Map.Entry<String, Map<MethodInfo, AnnotationInstance>> namespace : namespaces.entrySet()) {
                // The namespace must contain no colon, or key[1] is not the priority. For example,
                // str:5 splits into str and 5.
                String[] key = namespace.getKey().split(":");
                // Resources close in reverse order, so the resolve creator closes before its
                // namespace resolver creator.
                try (ExtensionMethodGenerator.NamespaceResolverCreator creator = generator.createNamespaceResolver(extensions, key[0], Integer.parseInt(key[1]));
                        ExtensionMethodGenerator.NamespaceResolverCreator.ResolveCreator resolve = creator.implementResolve()) {
                    for (Map.Entry<MethodInfo, AnnotationInstance> method : namespace.getValue().entrySet()) {
                        resolve.addMethod(method.getKey(), value(method.getValue(), ExtensionMethodGenerator.MATCH_NAME, method.getKey().name()),
                                value(method.getValue(), ExtensionMethodGenerator.MATCH_REGEX, null));
                    }
                }
            }
        }
    }

    /**
     * Returns the member as a string, or defaultValue when the annotation does not set the member.
     */
    private static String value(AnnotationInstance annotation, String name, String defaultValue) {
        AnnotationValue value = annotation.value(name);
        return value == null ? defaultValue : value.asString();
    }

    private static void index(Indexer indexer, ClassLoader classLoader, String resource) throws IOException {
        try (InputStream in = classLoader.getResourceAsStream(resource)) {
            indexer.index(in);
        }
    }
}
