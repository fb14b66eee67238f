package com.jalrelix.navigation.ui.routers

/**
 * A flow's host fragment: screens inside it find it through their parent fragments and cast its
 * router to the router interface they need.
 */
interface FlowRouterHolder {
    val flowRouter: Any
}
