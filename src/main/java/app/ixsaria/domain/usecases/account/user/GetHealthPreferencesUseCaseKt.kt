package app.ixsaria.domain.usecases.account.user
