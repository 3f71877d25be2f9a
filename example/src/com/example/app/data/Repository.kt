/*
 * Data-layer class that imports from both domain and presentation packages.
 */
package com.example.app.data

import com.example.app.domain.User
import com.example.app.presentation.Screen

class Repository(val user: User, val screen: Screen)
